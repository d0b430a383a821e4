/*
 * Checks entity descriptions against a schema descriptor before they may open the store. The
 * constructor parses the descriptor into id tables, and register compares one entity's ids with
 * them before keeping it. build then opens the BoxStore with every kept entity, and withContext
 * must run before build. A mismatch throws during registration, so the store never opens with ids
 * that differ from the descriptor.
 */
package com.telnodor.voicechanger;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Reads the descriptor bytes, takes the entity classes that match them and builds the store in
 * the context's files directory.
 */
public class SchemaRegistry {
    /** Entity name to its id (under "") and its fields' and relations' ids by name. */
    private final Map<String, Map<String, Integer>> messages = new HashMap<>();
    private final List<EntityInfo<?>> entities = new ArrayList<>();
    private Context context;

    public SchemaRegistry(byte[] descriptor) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(descriptor));
        try {
            // Each entity's number, field and relation records must come after its MESSAGE record,
            // because they write into the map that record started.
            Map<String, Integer> message = null;
            String field = null;
            while (in.available() > 0) {
                int tag = in.readByte();
                String name = in.readUTF();
                int number = in.readInt();
                // Every record has a long, an int and a long after its number; they are read and
                // dropped so the next read lands on the next record's tag.
                in.readLong();
                in.readInt();
                in.readLong();
                if (tag == FileDescriptorBuilder.MESSAGE) {
                    message = new HashMap<>();
                    messages.put(name, message);
                } else if (tag == FileDescriptorBuilder.MESSAGE_NUMBER) {
                    message.put("", number);
                } else if (tag == FileDescriptorBuilder.FIELD) {
                    field = name;
                } else if (tag == FileDescriptorBuilder.FIELD_NUMBER) {
                    // A field's number pairs with the name from the latest FIELD record: FIELD
                    // album_id followed by FIELD_NUMBER 2 stores album_id as 2.
                    message.put(field, number);
                } else if (tag == FileDescriptorBuilder.RELATION) {
                    message.put(name, number);
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Bad descriptor", e);
        }
    }

    /** Takes an entity class; its name, id and property ids must be those of the descriptor. */
    public void register(EntityInfo<?> info) {
        Map<String, Integer> message = messages.get(info.getEntityName());
        // The boxed compare is also false when the descriptor gave no entity number, because get
        // then returns null.
        check(message != null && Integer.valueOf(info.getEntityId()).equals(message.get("")), info.getEntityName());
        for (Property<?> property : info.getAllProperties()) {
            // The id property is checked too, so the descriptor must list it as a field.
            check(Integer.valueOf(property.id).equals(message.get(property.name)), info.getEntityName() + "." + property.name);
        }
        entities.add(info);
    }

    private static void check(boolean matches, String name) {
        if (!matches) {
            throw new IllegalStateException(name + " does not match the schema descriptor");
        }
    }

    public SchemaRegistry withContext(Context context) {
        this.context = context;
        return this;
    }

    public BoxStore build() {
        // The database file is objectbox/data.db under the context's files directory; if
        // withContext never ran, the null context throws here.
        return new BoxStore(new File(context.getFilesDir(), "objectbox/data.db"), entities);
    }
}
