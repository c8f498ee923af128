# Summons zacian while the player holds its key item, then takes the item.
execute if items entity @s weapon.mainhand legendarymonuments:dyna_apple run pokespawnat ~ ~ ~ zacian lvl=70
execute if items entity @s weapon.mainhand legendarymonuments:dyna_apple run clear @s legendarymonuments:dyna_apple 1
