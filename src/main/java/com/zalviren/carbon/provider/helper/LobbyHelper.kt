/*
 * Reads and deletes lobby data in Realm: blocks per component, contents per block, and speaker
 * records keyed by an item's id. The queryActiveBlockResults and queryBlockContentResults queries
 * return live RealmResults sorted ascending by orderValue. queryBlocks and queryBlockContents pass
 * those results through copyListFromRealm. The observe methods wrap those lists in a Single that
 * emits the list, or emits an error when the list is null. The two methods that take only an id or
 * an item open and close the default Realm themselves; the others use the caller's Realm.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.model.entity.MiniSpeaker
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

object LobbyHelper {
  @JvmStatic
  fun deleteBlockContentsById(blockId: Long) {
    // The default Realm is open only for this deletion and is closed by use afterwards.
    Realm.getDefaultInstance().use { realm ->
      deleteBlockContents(realm, blockId)
    }
  }

  @JvmStatic
  fun deleteItemSpeakers(item: Item) {
    Realm.getDefaultInstance().use { realm ->
      removeSpeakersFromRealm(realm, item)
    }
  }

  @JvmStatic
  fun removeSpeakersFromRealm(realm: Realm, item: Item) {
    // The item's id is passed as the id of the MiniSpeaker record to delete.
    RealmInteractorImpl.deleteByIdWithRealm(realm, MiniSpeaker::class.java, item.id)
  }

  private fun emitBlocks(realm: Realm,
                         componentId: Long,
                         emitter: SingleEmitter<ArrayList<LobbyBlock>>) {
    // Only a null list leads to onError; an empty list still succeeds.
    queryBlocks(realm, componentId)?.let { emitter.onSuccess(it) }
            ?: emitter.onError(RuntimeException("Couldn't find block in Realm database."))
  }

  private fun emitBlockContents(realm: Realm,
                                blockId: Long,
                                emitter: SingleEmitter<ArrayList<LobbyBlockContent>>) {
    queryBlockContents(realm, blockId)?.let { emitter.onSuccess(it) }
            ?: emitter.onError(RuntimeException("Couldn't find block in Realm database."))
  }

  fun deleteBlockContents(realm: Realm, blockId: Long) {
    // Removes every content row whose blockId matches, handing the whole result set to
    // deleteListFromRealm.
    RealmInteractorImpl.deleteListFromRealm(realm.where(LobbyBlockContent::class.java)
            .equalTo("blockId", blockId).findAll())
  }

  fun queryBlocks(realm: Realm, componentId: Long): ArrayList<LobbyBlock>? {
    return RealmInteractorImpl.copyListFromRealm(realm, queryActiveBlockResults(realm, componentId))
  }

  fun observeBlocks(realm: Realm, componentId: Long): Single<ArrayList<LobbyBlock>> {
    // Single.create runs the query each time the Single is subscribed, not when it is built, so
    // the caller's Realm must still be open and usable on the subscribing thread.
    return Single.create { emitter ->
      emitBlocks(realm, componentId, emitter)
    }
  }

  fun queryActiveBlockResults(realm: Realm, componentId: Long): RealmResults<LobbyBlock> {
    // Inactive blocks are excluded, and the remaining blocks are sorted ascending by orderValue.
    return realm.where(LobbyBlock::class.java).equalTo("componentId", componentId)
            .equalTo("isActive", true)
            .sort("orderValue", Sort.ASCENDING).findAll()
  }

  fun findBlock(realm: Realm, blockId: Long): LobbyBlock? {
    return RealmInteractorImpl.copyObjectFromRealm(realm, queryBlock(realm, blockId))
  }

  fun queryBlockContents(realm: Realm, blockId: Long): ArrayList<LobbyBlockContent>? {
    return RealmInteractorImpl.copyListFromRealm(realm, queryBlockContentResults(realm, blockId))
  }

  fun observeBlockContents(realm: Realm, blockId: Long): Single<ArrayList<LobbyBlockContent>> {
    // As with observeBlocks, the query runs on subscription against the caller's Realm.
    return Single.create { emitter ->
      emitBlockContents(realm, blockId, emitter)
    }
  }

  fun queryBlockContentResults(realm: Realm, blockId: Long): RealmResults<LobbyBlockContent> {
    // Unlike blocks, contents are not filtered by an active flag; every row for the block is
    // returned, sorted ascending by orderValue.
    return realm.where(LobbyBlockContent::class.java).equalTo("blockId", blockId)
            .sort("orderValue", Sort.ASCENDING).findAll()
  }

  fun queryBlock(realm: Realm, blockId: Long): LobbyBlock? {
    return RealmInteractorImpl.findModelById(realm, LobbyBlock::class.java, blockId)
  }
}
