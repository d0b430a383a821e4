/*
 * Builds a binary schema descriptor for three entity messages, hands it to a new SchemaRegistry,
 * and then registers one instance per entity. buildDescriptorBytes drives a FileDescriptorBuilder
 * in a fixed order. It first sets the file-level last-id pairs. It then opens each message with
 * addMessage, gives it a number pair, flags and fields, and closes it with endMessage before the
 * next one opens. The number/long pairs repeat one another across these calls, so adding a field,
 * message or relation means updating the last-id pair that follows it.
 */
package com.telnodor.voicechanger;

import com.telnodor.voicechanger.vo.TelnodorAlbumVO_;
import com.telnodor.voicechanger.vo.TelnodorAudioVO_;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO_;

public class DatabaseSchemaFactory
{
	/**
	 * Builds the registry from the descriptor bytes first, then registers three entity instances
	 * whose names match the descriptor's three messages.
	 */
	public static SchemaRegistry createSchemaRegistry()
	{
		SchemaRegistry schemaRegistry=new SchemaRegistry(buildDescriptorBytes());
		schemaRegistry.register(TelnodorAlbumVO_.__INSTANCE);
		schemaRegistry.register(TelnodorAudioVO_.__INSTANCE);
		schemaRegistry.register(TelnodorLoveFolderVO_.__INSTANCE);
		return schemaRegistry;
		}

	private static byte[] buildDescriptorBytes()
	{
		FileDescriptorBuilder fileDescriptorBuilder=new FileDescriptorBuilder();
		// The file-level values repeat the last message's values: this pair is TelnodorLoveFolderVO's
		// setNumber(6, ...).
		fileDescriptorBuilder.setLastEntityId(6, 2853234418109037764L);
		fileDescriptorBuilder.setLastIndexId(0, 0L);
		// This pair is the same (2, 4822346007257483080L) used by the "audios" relation below, so the
		// two must change together.
		fileDescriptorBuilder.setLastRelationId(2, 4822346007257483080L);
		// Message numbers run 4, 5 and 6 in declaration order, and every message takes flags 1.
		FileDescriptorBuilder.MessageBuilder messageBuilderTelnodorAlbumVO=fileDescriptorBuilder.addMessage("TelnodorAlbumVO");
		// Each message's setLastPropertyId repeats the number and long of its last field, here
		// author_img_url (9, 1219706846311119676L).
		messageBuilderTelnodorAlbumVO.setNumber(4, 5496718413467548504L).setLastPropertyId(9, 1219706846311119676L);
		messageBuilderTelnodorAlbumVO.setFlags(1);
		// Each message's first field is id, with number 1 and flags 5. Its other fields of type
		// codes 5, 6 and 1 take flags 4, while fields of type code 9 set no flags.
		messageBuilderTelnodorAlbumVO.addField("id", 6).setNumber(1, 7614039328351413905L).setFlags(5);
		messageBuilderTelnodorAlbumVO.addField("album_id", 6).setNumber(2, 6354596538321784864L).setFlags(4);
		messageBuilderTelnodorAlbumVO.addField("vip", 5).setNumber(3, 3335200364037562390L).setFlags(4);
		messageBuilderTelnodorAlbumVO.addField("img_url", 9).setNumber(4, 6443583129069414678L);
		messageBuilderTelnodorAlbumVO.addField("name", 9).setNumber(5, 1544746840857679091L);
		messageBuilderTelnodorAlbumVO.addField("play_count", 5).setNumber(6, 2145156847664914786L).setFlags(4);
		messageBuilderTelnodorAlbumVO.addField("star_count", 5).setNumber(7, 131671671463394135L).setFlags(4);
		messageBuilderTelnodorAlbumVO.addField("author", 9).setNumber(8, 4132980700485378781L);
		messageBuilderTelnodorAlbumVO.addField("author_img_url", 9).setNumber(9, 1219706846311119676L);
		messageBuilderTelnodorAlbumVO.endMessage();
		FileDescriptorBuilder.MessageBuilder messageBuilderTelnodorAudioVO=fileDescriptorBuilder.addMessage("TelnodorAudioVO");
		// As in the album message, the last-property pair repeats the final field, here sortIndex
		// (8, 7619649224691230482L).
		messageBuilderTelnodorAudioVO.setNumber(5, 9105026220037681257L).setLastPropertyId(8, 7619649224691230482L);
		messageBuilderTelnodorAudioVO.setFlags(1);
		// Field numbers count up from 1 without gaps inside each message. Names such as name,
		// album_id and sortIndex recur across messages, but each keeps a distinct long.
		messageBuilderTelnodorAudioVO.addField("id", 6).setNumber(1, 5027415585180378339L).setFlags(5);
		messageBuilderTelnodorAudioVO.addField("audio_id", 6).setNumber(2, 5893569769432395240L).setFlags(4);
		messageBuilderTelnodorAudioVO.addField("url", 9).setNumber(3, 704693223412615610L);
		messageBuilderTelnodorAudioVO.addField("name", 9).setNumber(4, 105251929183280613L);
		messageBuilderTelnodorAudioVO.addField("decode_version", 5).setNumber(5, 8728444753084585241L).setFlags(4);
		messageBuilderTelnodorAudioVO.addField("album_id", 6).setNumber(6, 8201425596601268923L).setFlags(4);
		messageBuilderTelnodorAudioVO.addField("album_name", 9).setNumber(7, 842135599943740324L);
		messageBuilderTelnodorAudioVO.addField("sortIndex", 5).setNumber(8, 7619649224691230482L).setFlags(4);
		messageBuilderTelnodorAudioVO.endMessage();
		FileDescriptorBuilder.MessageBuilder messageBuilderTelnodorLoveFolderVO=fileDescriptorBuilder.addMessage("TelnodorLoveFolderVO");
		// The last-property pair repeats isSystemFolder's (4, 3807474665870299736L), the last plain field
		// before the "audios" relation.
		messageBuilderTelnodorLoveFolderVO.setNumber(6, 2853234418109037764L).setLastPropertyId(4, 3807474665870299736L);
		messageBuilderTelnodorLoveFolderVO.setFlags(1);
		messageBuilderTelnodorLoveFolderVO.addField("id", 6).setNumber(1, 4457284820148961710L).setFlags(5);
		messageBuilderTelnodorLoveFolderVO.addField("name", 9).setNumber(2, 5784679997645461343L);
		messageBuilderTelnodorLoveFolderVO.addField("sortIndex", 5).setNumber(3, 2790365419431439260L).setFlags(4);
		messageBuilderTelnodorLoveFolderVO.addField("isSystemFolder", 1).setNumber(4, 3807474665870299736L).setFlags(4);
		// Links a love folder to TelnodorAudioVO by giving that message's number and long, 5 and
		// 9105026220037681257L.
		messageBuilderTelnodorLoveFolderVO.addRelation("audios", 2, 4822346007257483080L, 5, 9105026220037681257L);
		messageBuilderTelnodorLoveFolderVO.endMessage();
		// build runs last, after endMessage has closed the third message.
		return fileDescriptorBuilder.build();
		}
	}
