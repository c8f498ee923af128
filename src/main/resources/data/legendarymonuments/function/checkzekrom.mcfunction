# Summons zekrom while the player holds its key item, then takes the item.
execute if items entity @s weapon.mainhand legendarymonuments:darkstone run pokespawnat ~ ~ ~ zekrom lvl=70
execute if items entity @s weapon.mainhand legendarymonuments:darkstone run clear @s legendarymonuments:darkstone 1
