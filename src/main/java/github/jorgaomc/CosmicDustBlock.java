package github.jorgaomc;

/**
 * Cosmic dust in the End, collected like a footprint.
 */
public class CosmicDustBlock extends FootprintBlock {
    @Override
    protected FootprintTracker.FootprintType getFootprintType() {
        return FootprintTracker.FootprintType.COSMIC_DUST;
    }
}
