/*
 * Stand-in for the Realm Java SDK (io.realm), whose native library runs only on Android devices.
 * Only the members this app calls; objects are kept by class and "id", and saved with Gson.
 */
package io.realm;

public interface RealmModel {
}
