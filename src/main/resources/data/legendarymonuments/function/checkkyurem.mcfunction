# Summons Kyurem while the player holds the Truth Bottle and the Ideals Bottle, then takes both.
execute if items entity @s weapon.mainhand legendarymonuments:truthbottle if items entity @s weapon.offhand legendarymonuments:idealsbottle run function legendarymonuments:summonkyurem
