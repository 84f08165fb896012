// Stand-in for the Firebase client (written from the app's calls, not Google's code); data is kept
// in memory for the life of the process. This process is the server: every result is "from the
// server", writes apply at once, and snapshot listeners are called on the main thread. As the
// service refuses a signed-out client, sign-out gives each active listener one PERMISSION_DENIED
// error (null snapshot) and removes it; reads and writes go on as before.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.firebase.standInFailure
import com.google.firebase.standInResult
import java.util.TreeMap

class FirebaseFirestore private constructor() {
    // Guards docs and watches; the app calls in from the main thread and from coroutines.
    internal val lock = Any()

    // Document path ("schools/s/users/u") -> fields. A stored map is never changed in place: each
    // write stores a new one, so snapshots may share it.
    internal val docs = TreeMap<String, MutableMap<String, Any?>>()
    private val watches = ArrayList<Watch>()

    private class Watch(val query: Query, val listener: EventListener<QuerySnapshot>) {
        var delivered: List<Pair<String, Map<String, Any?>>>? = null
        @Volatile var active = true
    }

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    internal fun addWatch(query: Query, listener: EventListener<QuerySnapshot>) = synchronized(lock) {
        val watch = Watch(query, listener)
        watches.add(watch)
        refresh(watch)
    }

    /** Replaces the document at path by change(copy of it or null); null deletes it. */
    internal fun write(path: String, change: (MutableMap<String, Any?>?) -> MutableMap<String, Any?>?): Task<Void?> {
        try {
            synchronized(lock) {
                @Suppress("UNCHECKED_CAST")
                val next = change(docs[path]?.let { encode(it) as MutableMap<String, Any?> })
                if (next == null) docs.remove(path) else docs[path] = next
                val collectionPath = path.substringBeforeLast('/')
                for (watch in watches) if (watch.query.path == collectionPath) refresh(watch)
            }
        } catch (e: FirebaseFirestoreException) {
            return standInFailure(e)
        }
        return standInResult(null)
    }

    // Called with the lock held: delivers the query's results when they differ from the last ones.
    private fun refresh(watch: Watch) {
        val rows = watch.query.rows()
        if (rows == watch.delivered) return
        watch.delivered = rows
        val snapshot = QuerySnapshot(rows.map { DocumentSnapshot(it.first, it.second) })
        Handler(Looper.getMainLooper()).post { if (watch.active) watch.listener.onEvent(snapshot, null) }
    }

    /** Called by FirebaseAuth.signOut(): ends every listener with one PERMISSION_DENIED error. */
    internal fun signedOut() = synchronized(lock) {
        for (watch in watches) {
            watch.active = false
            val error = FirebaseFirestoreException("PERMISSION_DENIED: the client is signed out")
            Handler(Looper.getMainLooper()).post { watch.listener.onEvent(null, error) }
        }
        watches.clear()
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<(Map<String, Any?>) -> Boolean>
) {
    fun whereEqualTo(field: String, value: Any?): Query {
        val wanted = encode(value)
        return where { valuesEqual(lookUp(it, field), wanted) }
    }

    fun whereArrayContains(field: String, value: Any): Query {
        val wanted = encode(value)
        return where { fields -> (lookUp(fields, field) as? List<*>)?.any { valuesEqual(it, wanted) } == true }
    }

    fun whereGreaterThanOrEqualTo(field: String, value: Any): Query {
        val bound = encode(value)
        return where { (compareStored(lookUp(it, field), bound) ?: -1) >= 0 }
    }

    fun get(): Task<QuerySnapshot> = synchronized(firestore.lock) {
        standInResult(QuerySnapshot(rows().map { DocumentSnapshot(it.first, it.second) }))
    }

    /** Calls the listener now and again whenever the results change, on the main thread. */
    fun addSnapshotListener(listener: EventListener<QuerySnapshot>) {
        firestore.addWatch(this, listener)
    }

    private fun where(filter: (Map<String, Any?>) -> Boolean) = Query(firestore, path, filters + filter)

    // Called with the lock held: (document id, fields) of the matching documents, by id.
    internal fun rows(): List<Pair<String, Map<String, Any?>>> {
        val prefix = "$path/"
        return firestore.docs.subMap(prefix, prefix + '\uffff').entries
            .filter { (docPath, fields) -> docPath.indexOf('/', prefix.length) < 0 && filters.all { it(fields) } }
            .map { (docPath, fields) -> docPath.substring(prefix.length) to fields }
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path, emptyList()) {

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$path/$documentPath")
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, private val path: String) {

    fun collection(collectionPath: String): CollectionReference = CollectionReference(firestore, "$path/$collectionPath")

    /** Replaces the whole document. */
    fun set(data: Any): Task<Void?> {
        val fields = fieldsOf(data)
        return firestore.write(path) { LinkedHashMap<String, Any?>().also { writeFields(it, fields, merge = false) } }
    }

    /** With SetOptions.merge(): merges the fields into the document, creating it if missing. */
    fun set(data: Any, options: SetOptions): Task<Void?> {
        val fields = fieldsOf(data)
        return firestore.write(path) { old -> (old ?: LinkedHashMap()).also { writeFields(it, fields, merge = true) } }
    }

    /** Keys are dotted field paths ("users.abc.deviceTokens"); fails if the document is missing. */
    fun update(data: Map<String, Any?>): Task<Void?> = firestore.write(path) { old ->
        if (old == null) throw FirebaseFirestoreException("NOT_FOUND: no document to update at $path")
        for ((fieldPath, value) in data) {
            val keys = fieldPath.split('.')
            var target: MutableMap<String, Any?> = old
            for (key in keys.dropLast(1)) {
                @Suppress("UNCHECKED_CAST")
                val child = target[key] as? MutableMap<String, Any?> ?: LinkedHashMap()
                target[key] = child
                target = child
            }
            writeFields(target, mapOf(keys.last() to value), merge = false)
        }
        old
    }

    fun delete(): Task<Void?> = firestore.write(path) { null }

    fun get(): Task<DocumentSnapshot> = synchronized(firestore.lock) {
        standInResult(DocumentSnapshot(path.substringAfterLast('/'), firestore.docs[path]))
    }
}

class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>?) {
    fun exists(): Boolean = fields != null

    /** A copy of the fields (dates as Date, whole numbers as Long), or null if there is no document. */
    @Suppress("UNCHECKED_CAST")
    val data: Map<String, Any?>?
        get() = fields?.let { encode(it) as Map<String, Any?> }

    /** Null if there is no document. */
    fun <T> toObject(valueType: Class<T>): T? = fields?.let { objectFromFields(it, valueType, id) }
}

class QuerySnapshot internal constructor(
    // The app reads both `documents` and `getDocuments()`, as it may of a Java class.
    @get:JvmName("documentList") val documents: List<DocumentSnapshot>
) {
    val metadata: SnapshotMetadata = SnapshotMetadata()

    fun getDocuments(): List<DocumentSnapshot> = documents
}

class SnapshotMetadata internal constructor() {
    val isFromCache: Boolean = false
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

class FirebaseFirestoreException internal constructor(message: String) : Exception(message)

class SetOptions private constructor() {
    companion object {
        private val mergeOptions = SetOptions()

        @JvmStatic
        fun merge(): SetOptions = mergeOptions
    }
}
