/*
 * Declares Retrofit endpoints in coroutine style, each taking a full URL per call: one returns
 * update info as a Response, the other only tests reachability with a Unit body.
 */
package com.lornera.cjd.data.source.remote;

import com.lornera.cjd.data.UpdateInfo;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import kotlin.Unit;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UpdateApiService {

    @GET
    Object getVersionInfo(@Url String url, Continuation<? super Response<UpdateInfo>> continuation);

    @GET
    Object testConnection(@Url String url, Continuation<? super Response<Unit>> continuation);
}
