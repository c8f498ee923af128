# Keeps the temple from being mined: mining fatigue while near it.
effect give @s minecraft:mining_fatigue 2 4 true
