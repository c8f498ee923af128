# Summons hoopa while the player holds its key item, then takes the item.
execute if items entity @s weapon.mainhand legendarymonuments:temple_key run pokespawnat ~ ~ ~ hoopa lvl=70
execute if items entity @s weapon.mainhand legendarymonuments:temple_key run clear @s legendarymonuments:temple_key 1
