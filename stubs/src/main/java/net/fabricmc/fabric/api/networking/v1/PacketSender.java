// Stand-in for Fabric API's PacketSender: nothing is sent to the stand-in's players.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
