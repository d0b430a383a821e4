/*
 * Checks the favourites store built by DatabaseSchemaFactory: each open() builds a new store on
 * the application context, and the tests expect every such store to see the same records, which
 * stands for a restart. The expected rules are that voices keep their folder order, a removed
 * voice leaves every folder, reads are copies, id 0 means a new record, and ids are not reused.
 */
package com.telnodor.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telnodor.voicechanger.vo.TelnodorAudioVO;
import com.telnodor.voicechanger.vo.TelnodorAudioVO_;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.objectbox.BoxStore;

/**
 * The favourites store: folders with their voices, queries, ids, copies and the store file.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private static BoxStore open() {
        // Each call builds a separate store over the same context, so a second call acts as the
        // app starting again.
        return DatabaseSchemaFactory.createSchemaRegistry().withContext(RuntimeEnvironment.getApplication()).build();
    }

    private static TelnodorAudioVO voice(String name) {
        TelnodorAudioVO audio = new TelnodorAudioVO();
        audio.setName(name);
        return audio;
    }

    private static TelnodorLoveFolderVO folder(boolean system, TelnodorAudioVO... audios) {
        TelnodorLoveFolderVO folder = new TelnodorLoveFolderVO();
        folder.setSystemFolder(system);
        folder.getAudios().addAll(Arrays.asList(audios));
        return folder;
    }

    private static List<String> names(TelnodorLoveFolderVO folder) {
        List<String> names = new ArrayList<>();
        for (TelnodorAudioVO audio : folder.getAudios()) {
            names.add(audio.getName());
        }
        return names;
    }

    @Test
    public void folderKeepsItsVoicesThroughRemovalAndRestart() {
        EntityDao<TelnodorLoveFolderVO> folders = open().boxFor(TelnodorLoveFolderVO.class);
        // The voices were never put on their own, so reading a and then b back shows that the
        // folder's put stored them in order.
        long id = folders.put(folder(false, voice("a"), voice("b")));
        TelnodorLoveFolderVO read = folders.findById(id);
        assertEquals(Arrays.asList("a", "b"), names(read));

        // The removal runs through a different store from the one used to put and read, so the
        // next checks need both stores to share one file.
        open().boxFor(TelnodorAudioVO.class).remove(read.getAudios().get(0));

        assertEquals(Arrays.asList("b"), names(folders.findById(id)));
        assertEquals(Arrays.asList("b"), names(open().boxFor(TelnodorLoveFolderVO.class).findById(id)));
    }

    @Test
    public void equalFindsOnlyFoldersWithThatFlag() {
        EntityDao<TelnodorLoveFolderVO> folders = open().boxFor(TelnodorLoveFolderVO.class);
        long system = folders.put(folder(true));
        long user = folders.put(folder(false));
        List<Long> systemIds = new ArrayList<>();
        for (TelnodorLoveFolderVO f : folders.query().equal(TelnodorLoveFolderVO_.isSystemFolder, true).build().find()) {
            assertTrue(f.isSystemFolder());
            systemIds.add(f.getId());
        }
        assertTrue(systemIds.contains(system));
        assertTrue(!systemIds.contains(user));
    }

    @Test
    public void putOfIdZeroStoresANewRecordAndKeepsTheOld() {
        EntityDao<TelnodorAudioVO> audios = open().boxFor(TelnodorAudioVO.class);
        TelnodorAudioVO audio = voice("a");
        long first = audios.put(audio);
        // put is expected to write the new id into the object it was given.
        assertEquals(first, audio.getId());
        // Setting id 0 makes the same object count as new: a second record gets a new id while the
        // first keeps its name.
        audio.setId(0L);
        long second = audios.put(audio);
        assertNotEquals(0L, first);
        assertNotEquals(first, second);
        assertEquals("a", audios.findById(first).getName());
    }

    @Test
    public void storedRecordIsACopy() {
        EntityDao<TelnodorAudioVO> audios = open().boxFor(TelnodorAudioVO.class);
        TelnodorAudioVO audio = voice("a");
        long id = audios.put(audio);
        // Changing the caller's object or a read copy does not reach the store; each findById
        // returns a fresh object.
        audio.setName("changed");
        audios.findById(id).setName("changed too");
        assertEquals("a", audios.findById(id).getName());
        // Only save writes the caller's changed object over the record with that id.
        audios.save(audio);
        assertEquals("changed", audios.findById(id).getName());
    }

    @Test
    public void removedVoiceLeavesEveryFolderAndStoredTargetsAreNotPutAgain() {
        BoxStore store = open();
        EntityDao<TelnodorAudioVO> audios = store.boxFor(TelnodorAudioVO.class);
        TelnodorAudioVO audio = voice("a");
        audios.put(audio);
        // Counting before and after putting two folders that hold the stored voice shows the voice
        // is not stored again for each folder.
        int stored = audios.query().build().find().size();
        EntityDao<TelnodorLoveFolderVO> folders = store.boxFor(TelnodorLoveFolderVO.class);
        long one = folders.put(folder(false, audio));
        long two = folders.put(folder(false, audio));
        assertEquals(stored, audios.query().build().find().size());

        // One remove through the voice box is expected to clear the voice from both folders.
        audios.remove(audio);

        assertTrue(folders.findById(one).getAudios().isEmpty());
        assertTrue(folders.findById(two).getAudios().isEmpty());
    }

    @Test
    public void newStoreNeverGivesARemovedIdAgain() {
        EntityDao<TelnodorAudioVO> audios = open().boxFor(TelnodorAudioVO.class);
        TelnodorAudioVO removed = voice("a");
        long folder = open().boxFor(TelnodorLoveFolderVO.class).put(folder(false, removed));
        audios.remove(removed);

        // A voice put through a new store must get an id above the removed one, so ids keep rising
        // across stores instead of filling gaps.
        long id = open().boxFor(TelnodorAudioVO.class).put(voice("b"));

        assertTrue(id > removed.getId());
        assertNull(audios.findById(removed.getId()));
        assertTrue(open().boxFor(TelnodorLoveFolderVO.class).findById(folder).getAudios().isEmpty());
    }

    @Test(expected = IllegalStateException.class)
    public void entityNotMatchingTheDescriptorIsRefused() {
        // A descriptor whose TelnodorAudioVO message comes only from this setNumber call does not
        // describe the entity, so registering the entity against it is expected to be refused.
        FileDescriptorBuilder descriptor = new FileDescriptorBuilder();
        FileDescriptorBuilder.MessageBuilder message = descriptor.addMessage("TelnodorAudioVO");
        message.setNumber(9, 1L);
        message.endMessage();
        new SchemaRegistry(descriptor.build()).register(TelnodorAudioVO_.__INSTANCE);
    }
}
