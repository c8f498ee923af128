# Summons Regidrago or Regieleki while the player holds its soul, then takes the soul.
execute if items entity @s weapon.mainhand legendarymonuments:regidragosoul run pokespawnat ~ ~ ~ regidrago lvl=70
execute if items entity @s weapon.mainhand legendarymonuments:regidragosoul run clear @s legendarymonuments:regidragosoul 1
execute if items entity @s weapon.mainhand legendarymonuments:regielekisoul run pokespawnat ~ ~ ~ regieleki lvl=70
execute if items entity @s weapon.mainhand legendarymonuments:regielekisoul run clear @s legendarymonuments:regielekisoul 1
