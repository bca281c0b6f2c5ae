/*
 * Retrofit declaration of InnerTube POST calls. Each method returns an Observable of the reply
 * from the service that Retrofit2.restApi builds against <origin>/youtubei/v1/, with request
 * objects serialized to JSON by Gson.
 */
package free.tube.premium.videoder.retrofit;

import free.tube.premium.videoder.models.request.account.AccountInfoRequest;
import free.tube.premium.videoder.models.request.account.AccountRequest;
import free.tube.premium.videoder.models.request.channel.SubscribeRequest;
import free.tube.premium.videoder.models.request.history.WatchHistoryRequest;
import free.tube.premium.videoder.models.request.playlists.PlaylistInfoRequest;
import free.tube.premium.videoder.models.request.playlists.PlaylistRequest;
import free.tube.premium.videoder.models.request.shorts.ReelItemWatchRequest;
import free.tube.premium.videoder.models.response.account.AccountResponse;
import free.tube.premium.videoder.models.response.account2.AccountOverviewResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The InnerTube calls made through Retrofit (paths relative to &lt;origin&gt;/youtubei/v1/).
 */
public interface RestApi {
    /**
     * Typed replies are parsed into the response model by Gson; methods that return ResponseBody
     * leave the parsing to the caller.
     */
    @POST("account/account_menu?prettyPrint=false")
    Observable<AccountResponse> getAccount(@Body AccountRequest request);

    @POST("browse?prettyPrint=false")
    Observable<AccountOverviewResponse> getAccountOverview(@Body AccountInfoRequest request);

    @POST("history/clear_watch_history?prettyPrint=false")
    Observable<ResponseBody> clearWatchHistory(@Body WatchHistoryRequest request);

    /**
     * Same browse path as getAccountOverview; only the request body sent tells the two calls
     * apart.
     */
    @POST("browse?prettyPrint=false")
    Observable<ResponseBody> getPlaylistInfo(@Body PlaylistInfoRequest request);

    /**
     * Saving and removing a playlist go through the like and removelike endpoints with the same
     * request type.
     */
    @POST("like/like?prettyPrint=false")
    Observable<ResponseBody> savePlaylist(@Body PlaylistRequest request);

    @POST("like/removelike?prettyPrint=false")
    Observable<ResponseBody> removePlaylist(@Body PlaylistRequest request);

    @POST("reel/reel_item_watch?prettyPrint=false")
    Observable<ResponseBody> reelItemWatch(@Body ReelItemWatchRequest request);

    /**
     * subscribe and unsubscribe share SubscribeRequest, and the path alone picks the action.
     */
    @POST("subscription/subscribe?prettyPrint=false")
    Observable<ResponseBody> subscribe(@Body SubscribeRequest request);

    @POST("subscription/unsubscribe?prettyPrint=false")
    Observable<ResponseBody> unsubscribe(@Body SubscribeRequest request);
}
