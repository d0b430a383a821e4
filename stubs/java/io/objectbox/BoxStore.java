package io.objectbox;

import com.telnodor.voicechanger.EntityDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for ObjectBox's BoxStore (a stand-in, not the library): a small object store kept in one
 * file. Each transaction reads the file and each commit writes it, so stores opened on the same
 * file (a restart, or two in one process) all see the same data.
 */
public class BoxStore {
    private static final ReentrantLock LOCK = new ReentrantLock();
    private final File file;
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();

    public BoxStore(File file, List<EntityInfo<?>> entityInfos) {
        this.file = file;
        for (EntityInfo<?> info : entityInfos) {
            entities.put(info.getEntityClass(), info);
        }
    }

    public <T> EntityDao<T> boxFor(Class<T> entityClass) {
        return new EntityDao<>(this, entityClass);
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> entityInfo(Class<T> entityClass) {
        return (EntityInfo<T>) entities.get(entityClass);
    }

    /** Begins a transaction; it holds the store until closed. */
    public Transaction beginTx() {
        // One static lock serializes every transaction of every store in the process, reads
        // included, while ObjectBox lets read transactions run alongside each other and alongside
        // a write.
        LOCK.lock();
        if (!file.exists()) {
            return new Transaction(this, new Object[]{new HashMap<>(), new HashMap<>(), new HashMap<>()});
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return new Transaction(this, (Object[]) in.readObject());
        } catch (IOException | ClassNotFoundException e) {
            LOCK.unlock();
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    void write(Object[] data) {
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(data);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    void endTx() {
        LOCK.unlock();
    }
}
