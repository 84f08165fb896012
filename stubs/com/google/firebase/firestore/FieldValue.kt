// Stand-in for the Firebase client (written from the app's calls, not Google's code); data is kept
// in memory for the life of the process.
package com.google.firebase.firestore

/** Marks the field that toObject fills with the document id; it is not written to documents. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class DocumentId

/** A change applied to a field's current value when written by set or update. */
abstract class FieldValue internal constructor() {
    internal abstract fun applyTo(fields: MutableMap<String, Any?>, key: String)

    private object Delete : FieldValue() {
        override fun applyTo(fields: MutableMap<String, Any?>, key: String) {
            fields.remove(key)
        }
    }

    // Whole numbers stay Long; any Double involved gives a Double. A missing or non-number field
    // becomes the operand.
    private class Increment(val operand: Number) : FieldValue() {
        override fun applyTo(fields: MutableMap<String, Any?>, key: String) {
            val old = fields[key]
            fields[key] = when {
                old is Long && operand is Long -> old + operand
                old is Number -> old.toDouble() + operand.toDouble()
                else -> operand
            }
        }
    }

    private class ArrayUnion(val elements: List<Any?>) : FieldValue() {
        override fun applyTo(fields: MutableMap<String, Any?>, key: String) {
            val list = ArrayList((fields[key] as? List<*>).orEmpty())
            for (element in elements) if (list.none { valuesEqual(it, element) }) list.add(encode(element))
            fields[key] = list
        }
    }

    private class ArrayRemove(val elements: List<Any?>) : FieldValue() {
        override fun applyTo(fields: MutableMap<String, Any?>, key: String) {
            fields[key] = (fields[key] as? List<*>).orEmpty().filter { old -> elements.none { valuesEqual(old, it) } }
        }
    }

    companion object {
        @JvmStatic
        fun delete(): FieldValue = Delete

        @JvmStatic
        fun increment(l: Long): FieldValue = Increment(l)

        @JvmStatic
        fun increment(d: Double): FieldValue = Increment(d)

        @JvmStatic
        fun arrayUnion(vararg elements: Any): FieldValue = ArrayUnion(elements.map(::encode))

        @JvmStatic
        fun arrayRemove(vararg elements: Any): FieldValue = ArrayRemove(elements.map(::encode))
    }
}
