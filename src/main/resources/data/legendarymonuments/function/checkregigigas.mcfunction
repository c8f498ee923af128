# Summons regigigas while the player holds its key item, then takes the item.
execute if items entity @s weapon.mainhand legendarymonuments:regigigassoul run pokespawnat ~ ~ ~ regigigas lvl=70
execute if items entity @s weapon.mainhand legendarymonuments:regigigassoul run clear @s legendarymonuments:regigigassoul 1
