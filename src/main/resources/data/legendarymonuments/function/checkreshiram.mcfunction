# Summons reshiram while the player holds its key item, then takes the item.
execute if items entity @s weapon.mainhand legendarymonuments:lightstone run pokespawnat ~ ~ ~ reshiram lvl=70
execute if items entity @s weapon.mainhand legendarymonuments:lightstone run clear @s legendarymonuments:lightstone 1
