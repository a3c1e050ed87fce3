package com.allaro.repository

/**
 * A repository's two data stores: the local one (caches, SQLite) and the remote one (the school's
 * server). Both are null until init sets them; a later init replaces them.
 */
abstract class BaseRepository<T> {
    var localDataStore: T? = null
        private set
    var remoteDataStore: T? = null
        private set

    fun init(localDataStore: T, remoteDataStore: T) {
        this.localDataStore = localDataStore
        this.remoteDataStore = remoteDataStore
    }
}
