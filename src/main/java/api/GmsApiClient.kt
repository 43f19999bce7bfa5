package api

/** The names some callers give the backend client; both are [ApiClient]. */
typealias GmsApiClient = ApiClient

typealias GmsApi = ApiClient
