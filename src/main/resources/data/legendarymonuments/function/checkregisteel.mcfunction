# Summons registeel while the player holds its key item, then takes the item.
execute if items entity @s weapon.mainhand legendarymonuments:registeelsoul run pokespawnat ~ ~ ~ registeel lvl=70
execute if items entity @s weapon.mainhand legendarymonuments:registeelsoul run clear @s legendarymonuments:registeelsoul 1
