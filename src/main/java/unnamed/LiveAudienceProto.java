/*
 * Defines two nano-protobuf message types, an audience record and its repeated sub-item, each with
 * hand-written parsing, serialization and size computation. Each constructor calls reset, which
 * sets every string to "" and every repeated field to a shared empty array. writeTo and
 * computeSerializedSize rely on those non-null values because they call equals on each string.
 * Fields equal to their defaults are neither written nor counted, so the two methods must stay in
 * step field by field. readFrom must accept the same tags that writeTo produces.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface LiveAudienceProto {

    /**
     * Top-level message with nine fields numbered 1 to 9; fields 5 and 8 both repeat AudienceItem
     * and are handled identically.
     */
    final class AudienceMessage extends MessageNano {

        public long id;
        public String name;
        public String avatarUrl;
        public String roomId;
        public AudienceItem[] items;
        public boolean pinned;
        public String tag;
        public AudienceItem[] entries;
        public String note;

        public AudienceMessage() {
            reset();
        }

        public AudienceMessage reset() {
            this.id = 0;
            this.name = "";
            this.avatarUrl = "";
            this.roomId = "";
            this.items = AudienceItem.emptyArray();
            this.pinned = false;
            this.tag = "";
            this.entries = AudienceItem.emptyArray();
            this.note = "";
            // -1 marks the cached serialized size as stale, so the next size query recomputes it.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public AudienceMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Merging and reading are the same operation: parsing into an already filled message
            // overwrites single-valued fields and appends to the repeated arrays.
            return readFrom(input);
        }

        public AudienceMessage readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left by three bits plus the wire type, so 8 is
                // field 1 as a varint, 18 is field 2 as a length-delimited string, and 0 means end
                // of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readUInt64();
                        continue;
                    case 18:
                        this.name = input.readString();
                        continue;
                    case 26:
                        this.avatarUrl = input.readString();
                        continue;
                    case 34:
                        this.roomId = input.readString();
                        continue;
                    case 42:
                        // Counts how many consecutive field-5 records start at this point,
                        // including the current one, then rewinds so they can all be read in one
                        // pass.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int itemCount = (this.items == null ? 0 : this.items.length);
                        // New items are appended after any already held; for example 2 existing
                        // and 3 incoming give a length-5 array, with the old two copied into slots
                        // 0 and 1.
                        AudienceItem[] tempItems = new AudienceItem[(itemCount + arrayLength)];
                        if (itemCount != 0) {
                            System.arraycopy((Object) this.items, 0, (Object) tempItems, 0, itemCount);
                        }
                        // Every item but the last consumes the following repeated tag itself; the
                        // last leaves the next tag for the outer loop to read.
                        while (itemCount < tempItems.length - 1) {
                            tempItems[itemCount] = new AudienceItem();
                            input.readMessage(tempItems[itemCount]);
                            input.readTag();
                            itemCount++;
                        }
                        tempItems[itemCount] = new AudienceItem();
                        input.readMessage(tempItems[itemCount]);
                        this.items = tempItems;
                        continue;
                    case 48:
                        this.pinned = input.readBool();
                        continue;
                    case 58:
                        this.tag = input.readString();
                        continue;
                    case 66:
                        // Same append logic as field 5, applied to entries; tag 66 is field 8,
                        // length-delimited.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int entriesCount = (this.entries == null ? 0 : this.entries.length);
                        AudienceItem[] tempEntries = new AudienceItem[(entriesCount + arrayLength2)];
                        if (entriesCount != 0) {
                            System.arraycopy((Object) this.entries, 0, (Object) tempEntries, 0, entriesCount);
                        }
                        while (entriesCount < tempEntries.length - 1) {
                            tempEntries[entriesCount] = new AudienceItem();
                            input.readMessage(tempEntries[entriesCount]);
                            input.readTag();
                            entriesCount++;
                        }
                        tempEntries[entriesCount] = new AudienceItem();
                        input.readMessage(tempEntries[entriesCount]);
                        this.entries = tempEntries;
                        continue;
                    case 74:
                        this.note = input.readString();
                        continue;
                    default:
                        // Skips a field this type does not know without storing it; a false
                        // result, as for an end-group tag, stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero id, empty string or false flag produces no bytes, so a reader cannot tell
            // such a value from an absent field.
            if (this.id != 0) {
                output.writeUInt64(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(3, this.avatarUrl);
            }
            if (!this.roomId.equals("")) {
                output.writeString(4, this.roomId);
            }
            // Null slots in the arrays are skipped here and in computeSerializedSize alike, which
            // keeps the computed byte count equal to what is written.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    AudienceItem item = this.items[i];
                    if (item != null) {
                        output.writeMessage(5, item);
                    }
                }
            }
            if (this.pinned) {
                output.writeBool(6, this.pinned);
            }
            if (!this.tag.equals("")) {
                output.writeString(7, this.tag);
            }
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; i++) {
                    AudienceItem item = this.entries[i];
                    if (item != null) {
                        output.writeMessage(8, item);
                    }
                }
            }
            if (!this.note.equals("")) {
                output.writeString(9, this.note);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Sums the tag, length prefix and payload of each present field; for example a name of
            // "abc" adds 1 tag byte, 1 length byte and 3 bytes, 5 in total.
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.avatarUrl);
            }
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.roomId);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    AudienceItem item = this.items[i];
                    if (item != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, item);
                    }
                }
            }
            // A true flag costs 2 bytes: the tag 48 and the value 1.
            if (this.pinned) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.pinned);
            }
            if (!this.tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.tag);
            }
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; i++) {
                    AudienceItem item = this.entries[i];
                    if (item != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, item);
                    }
                }
            }
            if (!this.note.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.note);
            }
            return size;
        }
    }

    /**
     * Repeated element type with four string fields numbered 1 to 4, used by both repeated fields
     * of AudienceMessage.
     */
    final class AudienceItem extends MessageNano {

        /**
         * Shared zero-length array returned by emptyArray; volatile so that the double-checked
         * initialisation below publishes it fully to other threads.
         */
        private static volatile AudienceItem[] emptyArrayCache;
        public String title;
        public String subtitle;
        public String description;
        public String imageUrl;

        /**
         * Creates the array once, under the library's common lock; a zero-length array has no
         * slots to change, so one instance serves every message.
         */
        public static AudienceItem[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new AudienceItem[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public AudienceItem() {
            reset();
        }

        public AudienceItem reset() {
            this.title = "";
            this.subtitle = "";
            this.description = "";
            this.imageUrl = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public AudienceItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public AudienceItem readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 10, 18, 26 and 34 are fields 1 to 4, each length-delimited.
                    case 10:
                        this.title = input.readString();
                        continue;
                    case 18:
                        this.subtitle = input.readString();
                        continue;
                    case 26:
                        this.description = input.readString();
                        continue;
                    case 34:
                        this.imageUrl = input.readString();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Empty strings are left out, so an item with all four fields empty writes zero bytes
            // of its own, though inside the parent it still costs a tag byte and a zero length
            // byte.
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                output.writeString(2, this.subtitle);
            }
            if (!this.description.equals("")) {
                output.writeString(3, this.description);
            }
            if (!this.imageUrl.equals("")) {
                output.writeString(4, this.imageUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.description);
            }
            if (!this.imageUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.imageUrl);
            }
            return size;
        }
    }
}
