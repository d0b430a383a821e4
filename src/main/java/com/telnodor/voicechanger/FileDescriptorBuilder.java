/*
 * Serializes a schema description into one growing byte array. The top-level builder and the
 * MessageBuilder and FieldBuilder it hands out all append to the same stream, so records land
 * strictly in call order. A message's number, flags, fields and relations belong to it only by
 * coming after its M record and before its E record. Every record has the same shape, so unused
 * slots are written as zeros, and build returns a copy of everything written so far.
 */
package com.telnodor.voicechanger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Writes the store's schema descriptor: one record per call, in call order, each a tag, a name
 * and two (number, long) pairs. SchemaRegistry reads it back.
 */
public class FileDescriptorBuilder {
    static final int MESSAGE = 'M';
    static final int MESSAGE_NUMBER = 'n';
    static final int FIELD = 'F';
    static final int FIELD_NUMBER = 'N';
    static final int RELATION = 'R';

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    /**
     * Each record is 1 tag byte, writeUTF's 2-byte length and the encoded name, then int, long,
     * int, long, which makes 27 bytes plus the name. For example, addMessage("Audio") appends 1 +
     * 7 + 24 = 32 bytes.
     */
    private void write(int tag, String name, int number, long value, int number2, long value2) {
        try {
            out.writeByte(tag);
            out.writeUTF(name);
            out.writeInt(number);
            out.writeLong(value);
            out.writeInt(number2);
            out.writeLong(value2);
        } catch (IOException e) {
            // Writing into a ByteArrayOutputStream does not fail for lack of space, but writeUTF
            // refuses a name whose encoding exceeds 65535 bytes, and that surfaces here as an
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** The last entity's id and uid. */
    public void setLastEntityId(int number, long value) {
        write('S', "", number, value, 0, 0);
    }

    /** The last index's id and uid. */
    public void setLastIndexId(int number, long value) {
        write('O', "", number, value, 0, 0);
    }

    /** The last relation's id and uid. */
    public void setLastRelationId(int number, long value) {
        write('Z', "", number, value, 0, 0);
    }

    public MessageBuilder addMessage(String name) {
        write(MESSAGE, name, 0, 0, 0, 0);
        return new MessageBuilder();
    }

    public byte[] build() {
        return bytes.toByteArray();
    }

    /** One entity: its id and uid, its last property, its flags, its fields and relations. */
    public class MessageBuilder {
        public MessageBuilder setNumber(int id, long uid) {
            write(MESSAGE_NUMBER, "", id, uid, 0, 0);
            return this;
        }

        public MessageBuilder setLastPropertyId(int lastFieldId, long lastFieldUid) {
            write('o', "", lastFieldId, lastFieldUid, 0, 0);
            return this;
        }

        public void setFlags(int flags) {
            write('l', "", flags, 0, 0, 0);
        }

        public FieldBuilder addField(String name, int type) {
            write(FIELD, name, type, 0, 0, 0);
            return new FieldBuilder();
        }

        public void addRelation(String name, int relationId, long relationUid, int targetId, long targetUid) {
            write(RELATION, name, relationId, relationUid, targetId, targetUid);
        }

        public void endMessage() {
            write('E', "", 0, 0, 0, 0);
        }
    }

    /** One property: its id and uid, and its flags. */
    public class FieldBuilder {
        public FieldBuilder setNumber(int id, long uid) {
            write(FIELD_NUMBER, "", id, uid, 0, 0);
            return this;
        }

        public void setFlags(int flags) {
            write('L', "", flags, 0, 0, 0);
        }
    }
}
