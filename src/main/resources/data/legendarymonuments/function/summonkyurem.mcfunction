# Run by checkkyurem once both bottles are held.
pokespawnat ~ ~ ~ kyurem lvl=70
clear @s legendarymonuments:truthbottle 1
clear @s legendarymonuments:idealsbottle 1
