/*
 * Stand-in for Realm Java's io.realm.annotations.PrimaryKey (5.x/6.x API). The real Realm is backed
 * by Realm's native core, which cannot load on the JVM; see io.realm.Realm in this folder. This one
 * is kept at run time because the stand-in Realm reads it by reflection.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field that identifies a stored object: a Realm holds at most one object of the class per
 * value, and insertOrUpdate/copyToRealmOrUpdate overwrite that object.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
