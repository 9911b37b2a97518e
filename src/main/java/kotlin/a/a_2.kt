@file:JvmName("a_2")

package kotlin.a

import kotlin.reflect.KClass

/**
 * Primitive classes map to their boxed wrapper, so int's class gives Integer. Non-primitive
 * classes, and void, come back unchanged.
 */
@Suppress("UNCHECKED_CAST")
public val <T: kotlin.Any> KClass<T>.a: Class<T>
    @JvmName("a")
    get() = java
        .run {
            if (isPrimitive) {
                when (name) {
                    "byte" -> java.lang.Byte::class.java as Class<T>
                    "char" -> java.lang.Character::class.java as Class<T>
                    "short" -> java.lang.Short::class.java as Class<T>
                    "int" -> java.lang.Integer::class.java as Class<T>
                    "long" -> java.lang.Long::class.java as Class<T>
                    "float" -> java.lang.Float::class.java as Class<T>
                    "double" -> java.lang.Double::class.java as Class<T>
                    "boolean" -> java.lang.Boolean::class.java as Class<T>
                    else -> this
                }
            } else this
        }
