/*
 * Empty base type that makes its subclasses Serializable.
 */
package pl.telrilor.emudash3.base;

import java.io.Serializable;

public class BaseModel implements Serializable {}
