package app.util

/**
 * GenericApis under the other name its callers use (ApiService(context), fields typed ApiService):
 * one class, the callback-style wrapper around the REST services.
 */
typealias ApiService = GenericApis
