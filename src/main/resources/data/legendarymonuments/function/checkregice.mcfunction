# Summons regice while the player holds its key item, then takes the item.
execute if items entity @s weapon.mainhand legendarymonuments:regicesoul run pokespawnat ~ ~ ~ regice lvl=70
execute if items entity @s weapon.mainhand legendarymonuments:regicesoul run clear @s legendarymonuments:regicesoul 1
