/*
 * Declares the backend endpoints as Retrofit methods, each returning an RxJava Observable of a
 * BaseResponse that wraps the payload type. Presenters unwrap it with ViewUtils.flattenResponse
 * and subscribe with a BaseObserver of the inner type, so each return type here must match its
 * subscriber's generic type. Paged list endpoints share the query shape language, page, pageSize
 * and resourcetype, and the paging presenters in the playlist package send pageSize 30. Every
 * argument is sent as a URL query parameter, and no method declares a request body.
 */
package app.net.api;

import com.box.music.bean.BaseResponse;
import com.box.music.bean.FindEntity;
import com.box.music.bean.KeyEntity;
import com.box.music.bean.LeaderEntity;
import com.box.music.bean.LrcEntity;
import com.box.music.bean.SingerBean;
import com.box.music.bean.ZAdEntity;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.bean.greendao.SongListEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getLrc and getVkeyHost use POST yet carry data only in query parameters, and getVkeyHost takes
 * none. getFirstAd alone takes country, or_code and a numeric version, and getVideos takes only
 * language. getLrc names its argument hash but sends it as id.
 */
public interface MusicApi {



    /**
     * 获取热门歌曲列表
     */
    @GET("/Musbox/popularSong")
    Observable<BaseResponse<List<MusicEntity>>> getPopularSongs(@Query("language") String language,
                                                         @Query("page") int page,
                                                         @Query("pageSize") int pageSize,@Query("resourcetype")int resourcetype);

    /**
     * 根据歌手id获取歌曲列表
     */
    @GET("/Musbox/singerSong")
    Observable<BaseResponse<List<MusicEntity>>> getSingerSongs(@Query("language") String language,
                                                        @Query("singer_id") String id,
                                                        @Query("page") int page,
                                                        @Query("pageSize") int pageSize
          ,@Query("resourcetype")int resourcetype);

    /**
     * 获取歌词
     */
    @POST("/Musbox/getLrc")
    Observable<BaseResponse<LrcEntity>> getLrc(@Query("id") String hash);

    /**
     * 歌曲反馈
     */
    @GET("/Musbox/feedback_song")
    Observable<BaseResponse<String>> feedbackSong(@Query("title") String title, @Query("artist") String artist, @Query("device") String device);


    /**
     * Sends id and an integer type as query parameters and expects a string payload, the same
     * response shape as feedbackSong; type is passed through without checks.
     */
    @GET("/Musbox/operationMus")
    Observable<BaseResponse<String>> operateSong(@Query("id") String id, @Query("type") int type);


    /**
     * 获取歌手列表
     */
    @GET("/Musbox/singerList")
    Observable<BaseResponse<List<SingerBean>>> getSingerList(@Query("language") String language,
                                                      @Query("page") int page,
                                                      @Query("pageSize") int pageSize,@Query("resourcetype")int resourcetype);

    /**
     * 最新歌曲
     */
    @GET("/Musbox/latestSong")
    Observable<BaseResponse<List<MusicEntity>>> getLatestSongs(@Query("language") String language,
                                                        @Query("page") int page,
                                                        @Query("pageSize") int pageSize
           ,@Query("resourcetype")int resourcetype);

    /**
     * 歌单列表
     */
    @GET("/Musbox/songLists")
    Observable<BaseResponse<List<SongListEntity>>> getSongLists(@Query("language") String language,
                                                         @Query("page") int page,
                                                         @Query("pageSize") int pageSize,@Query("resourcetype")int resourcetype);


   //获取每日推荐
    @GET("/Musbox/dailyAdvice")
    Observable<BaseResponse<List<MusicEntity>>> getDailyAdvice(@Query("language")String language,
                                                        @Query("page")int page,
                                                        @Query("pageSize")int pageSize,@Query("resourcetype")int resourcetype);


    //获取全球
    @GET("/Musbox/globalList")
    Observable<BaseResponse<List<LeaderEntity>>>getGlobalList(@Query("language")String language,@Query("resourcetype")int resourcetype);


    //获取歌单歌曲
    @GET("/Musbox/songCollection")
    Observable<BaseResponse<List<MusicEntity>>>getSongCollection(@Query("id")String id,
                                                          @Query("page")int page,@Query("pageSize")int pageSize
          ,@Query("resourcetype")int resourcetype);

    //搜索关键字
    @GET("/Musbox/keyWords")
    Observable<BaseResponse<List<String>>> getKeyWords(@Query("language")String language,@Query("resourcetype")int resourcetype);

    //获取vkeyhost
    @POST("/Musbox/getVkeyHost")
    Observable<BaseResponse<KeyEntity>>getVkeyHost();

    //搜索
    @GET("/Musbox/query")
    Observable<BaseResponse<List<MusicEntity>>> search(@Query("text") String text,@Query("resourcetype")int resourcetype);

    //查找列表
    @GET("/Musbox/firstPage")
    Observable<BaseResponse<FindEntity>> getFirstPage(@Query("language") String language,@Query("resourcetype")int resourcetype);

    //开屏广告
    @GET("/Musbox/first")
    Observable<BaseResponse<ZAdEntity>> getFirstAd(@Query("language") String language, @Query("country")String country, @Query("or_code")String or_code, @Query("version")int version);



    //视频界面
    @GET("/Musbox/videos")
    Observable<BaseResponse<List<MusicEntity>>>getVideos(@Query("language") String language);

}
