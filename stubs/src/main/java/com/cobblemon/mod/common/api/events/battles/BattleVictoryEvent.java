// Stand-in for Cobblemon's BattleVictoryEvent: the winning and losing sides of a finished battle.
package com.cobblemon.mod.common.api.events.battles;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;

import java.util.List;

public class BattleVictoryEvent {
    private final List<BattleActor> winners;
    private final List<BattleActor> losers;
    /**
     * Stored but, unlike Cobblemon's event, given no getter here.
     */
    private final boolean wasWildCapture;

    public BattleVictoryEvent(List<BattleActor> winners, List<BattleActor> losers, boolean wasWildCapture) {
        this.winners = winners;
        this.losers = losers;
        this.wasWildCapture = wasWildCapture;
    }

    public List<BattleActor> getWinners() { return winners; }

    public List<BattleActor> getLosers() { return losers; }

}
