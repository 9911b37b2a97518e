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
                    "byte" -> Byte::class.javaObjectType as Class<T>
                    "char" -> Char::class.javaObjectType as Class<T>
                    "short" -> Short::class.javaObjectType as Class<T>
                    "int" -> Int::class.javaObjectType as Class<T>
                    "long" -> Long::class.javaObjectType as Class<T>
                    "float" -> Float::class.javaObjectType as Class<T>
                    "double" -> Double::class.javaObjectType as Class<T>
                    "boolean" -> Boolean::class.javaObjectType as Class<T>
                    else -> this
                }
            } else this
        }
