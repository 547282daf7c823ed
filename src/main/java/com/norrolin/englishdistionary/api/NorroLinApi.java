/*
 * Declares Retrofit calls to three GET endpoints whose arguments become query parameters; each
 * method returns a Call that sends nothing until it is executed or enqueued, and a null argument
 * leaves its parameter out.
 */
package com.norrolin.englishdistionary.api;

import com.norrolin.englishdistionary.model.GetVoaDataResult;
import com.norrolin.englishdistionary.model.TranslateResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NorroLinApi {
    @GET("getTopEntries")
    Call<GetVoaDataResult> getTopEntries(@Query("version") String version);

    @GET("getEntries")
    Call<GetVoaDataResult> getEntries(@Query("topicId") String topicId, @Query("version") String version);

    @GET("translate")
    Call<TranslateResult> translate(@Query("key") String key, @Query("text") String text,
                                    @Query("lang") String lang, @Query("format") String format);
}
