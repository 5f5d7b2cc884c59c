// Stand-in for the live server's protocol constant (the live server can't be had, and the tree gives no value): the frame header that PacketEncoder writes, shared by the client's frame codec and the long-connection server stand-in. Not the real value.
package unnamed;

public class ProtocolConstants {

    public static final byte[] header = {'l', 'c'};
}
