/*
 * Maps an integer message kind to the listener that MessageHandler calls for packets of that kind,
 * held in a plain HashMap.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;

import java.util.HashMap;
import java.util.Map;

public class HandlerRegistry {

    private Map<Integer, MessageListener<MessageNano>> handlers = new HashMap<>();

    public MessageListener<MessageNano> getHandler(Integer key) {
        if (key == null) return null;
        return handlers.get(key);
    }

    public void clear() {
        handlers.clear();
    }

    /**
     * A later register with the same key replaces the earlier listener, and the unchecked cast
     * defers any type mismatch to the moment the listener is called.
     */
    public <T extends MessageNano> void register(int key, MessageListener<T> handler) {
        //noinspection unchecked
        handlers.put(key, (MessageListener<MessageNano>) handler);
    }

}
