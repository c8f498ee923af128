# Summons regirock while the player holds its key item, then takes the item.
execute if items entity @s weapon.mainhand legendarymonuments:regirocksoul run pokespawnat ~ ~ ~ regirock lvl=70
execute if items entity @s weapon.mainhand legendarymonuments:regirocksoul run clear @s legendarymonuments:regirocksoul 1
