package com.lornera.cjd.data.source.remote;

import com.lornera.cjd.data.UpdateInfo;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import unnamed.NamedValue;
import unnamed.PathParam;
import unnamed.RemoteService;
import unnamed.Unit;

/**
 * Both calls are Kotlin suspend functions. The raw Response lets callers check the HTTP status
 * before reading the body; testConnection carries no body.
 */
@RemoteService
public interface UpdateApiService {

    @NamedValue
    Object getVersionInfo(@PathParam String url, Continuation<? super Response<UpdateInfo>> continuation);

    @NamedValue
    Object testConnection(@PathParam String url, Continuation<? super Response<Unit>> continuation);
}
