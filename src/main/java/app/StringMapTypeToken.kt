/*
 * Gson type token for HashMap<String, String>, which type erasure would otherwise hide.
 */
package app

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<HashMap<String, String>>()
