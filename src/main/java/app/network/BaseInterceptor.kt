package app.network

import okhttp3.Interceptor

/** The base of the app's OkHttp interceptors (AuthInterceptor is the one the client carries). */
abstract class BaseInterceptor : Interceptor
