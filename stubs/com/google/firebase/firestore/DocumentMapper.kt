// Stand-in for the Firebase client (written from the app's calls, not Google's code); data is kept
// in memory for the life of the process. Objects go to and from document fields through their
// declared fields (Kotlin backing fields carry the property names).
package com.google.firebase.firestore

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * A stored copy of value: maps (String keys) and lists are copied, whole numbers become Long,
 * other numbers Double, dates are copied, enums become their names, and other objects become maps
 * of their fields (without the @DocumentId one).
 */
internal fun encode(value: Any?): Any? = when (value) {
    null, is String, is Boolean, is FieldValue -> value
    is Int, is Long, is Short, is Byte -> (value as Number).toLong()
    is Float, is Double -> (value as Number).toDouble()
    is Date -> Date(value.time)
    is Enum<*> -> value.name
    is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to encode(it.value) }
    is Collection<*> -> value.mapTo(ArrayList(), ::encode)
    is Array<*> -> value.mapTo(ArrayList(), ::encode)
    else -> declaredFieldsOf(value.javaClass).filterNot { it.isAnnotationPresent(DocumentId::class.java) }
        .associateTo(LinkedHashMap<String, Any?>()) { it.name to encode(it.get(value)) }
}

/** The fields given to set: a map as it is (it may hold FieldValues), an object as its fields. */
internal fun fieldsOf(data: Any): Map<*, *> =
    data as? Map<*, *> ?: encode(data) as? Map<*, *> ?: throw IllegalArgumentException("Not a document: $data")

/** Writes fields into target; with merge, maps are merged into the maps already there. */
internal fun writeFields(target: MutableMap<String, Any?>, fields: Map<*, *>, merge: Boolean) {
    for ((k, value) in fields) {
        val key = k.toString()
        when (value) {
            is FieldValue -> value.applyTo(target, key)
            is Map<*, *> -> {
                @Suppress("UNCHECKED_CAST")
                val child = (target[key] as? MutableMap<String, Any?>)?.takeIf { merge } ?: LinkedHashMap()
                target[key] = child
                writeFields(child, value, merge)
            }
            else -> target[key] = encode(value)
        }
    }
}

internal fun lookUp(fields: Map<String, Any?>, fieldPath: String): Any? =
    fieldPath.split('.').fold(fields as Any?) { value, key -> (value as? Map<*, *>)?.get(key) }

/** Numbers compare by value, dates by time, strings and booleans naturally; null if not comparable. */
internal fun compareStored(a: Any?, b: Any?): Int? = when {
    a is Long && b is Long -> a.compareTo(b)
    a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
    a is Date && b is Date -> a.compareTo(b)
    a is String && b is String -> a.compareTo(b)
    a is Boolean && b is Boolean -> a.compareTo(b)
    else -> null
}

internal fun valuesEqual(a: Any?, b: Any?): Boolean =
    if (a is Number && b is Number) compareStored(a, b) == 0 else a == b

private val fieldCache = ConcurrentHashMap<Class<*>, List<Field>>()

/** Declared non-static, non-transient fields of the class and its superclasses. */
private fun declaredFieldsOf(type: Class<*>): List<Field> = fieldCache.getOrPut(type) {
    generateSequence<Class<*>>(type) { it.superclass }.takeWhile { it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
        .distinctBy { it.name }
        .onEach { it.isAccessible = true }
        .toList()
}

/** Builds a T with its no-arg constructor and sets the fields the document has. */
internal fun <T> objectFromFields(fields: Map<String, Any?>, type: Class<T>, documentId: String?): T {
    val result = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    for (field in declaredFieldsOf(type)) {
        if (documentId != null && field.isAnnotationPresent(DocumentId::class.java)) {
            field.set(result, documentId)
        } else if (fields.containsKey(field.name)) {
            val value = try {
                decode(fields[field.name], field.genericType)
            } catch (e: RuntimeException) {
                throw RuntimeException("Could not read field ${field.name} of ${type.name}: ${e.message}", e)
            }
            if (value != null || !field.type.isPrimitive) field.set(result, value)
        }
    }
    return result
}

/** A stored value as the given (possibly generic) type. */
private fun decode(value: Any?, type: Type): Any? {
    if (value == null) return null
    val raw = rawClass(type)
    return when {
        raw == Any::class.java -> encode(value)
        raw == String::class.java -> value as String
        raw == Boolean::class.javaObjectType || raw == Boolean::class.javaPrimitiveType -> value as Boolean
        raw == Int::class.javaObjectType || raw == Int::class.javaPrimitiveType -> (value as Number).toInt()
        raw == Long::class.javaObjectType || raw == Long::class.javaPrimitiveType -> (value as Number).toLong()
        raw == Double::class.javaObjectType || raw == Double::class.javaPrimitiveType -> (value as Number).toDouble()
        raw == Float::class.javaObjectType || raw == Float::class.javaPrimitiveType -> (value as Number).toFloat()
        raw == Short::class.javaObjectType || raw == Short::class.javaPrimitiveType -> (value as Number).toShort()
        raw == Byte::class.javaObjectType || raw == Byte::class.javaPrimitiveType -> (value as Number).toByte()
        raw == Date::class.java -> Date((value as Date).time)
        raw.isEnum -> raw.enumConstants.first { (it as Enum<*>).name == value }
        raw.isAssignableFrom(ArrayList::class.java) ->
            (value as List<*>).mapTo(ArrayList()) { decode(it, typeArgument(type, 0)) }
        raw.isAssignableFrom(LinkedHashMap::class.java) ->
            (value as Map<*, *>).entries.associateTo(LinkedHashMap<String, Any?>()) {
                it.key.toString() to decode(it.value, typeArgument(type, 1))
            }
        else -> {
            @Suppress("UNCHECKED_CAST")
            objectFromFields(value as Map<String, Any?>, raw, null)
        }
    }
}

private fun rawClass(type: Type): Class<*> = when (type) {
    is Class<*> -> type
    is ParameterizedType -> rawClass(type.rawType)
    is WildcardType -> rawClass(type.upperBounds[0])
    is TypeVariable<*> -> rawClass(type.bounds[0])
    else -> Any::class.java
}

private fun typeArgument(type: Type, index: Int): Type =
    (type as? ParameterizedType)?.actualTypeArguments?.getOrNull(index) ?: Any::class.java
