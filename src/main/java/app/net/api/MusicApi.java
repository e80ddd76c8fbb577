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

import e.b.h_2;

import java.util.List;

import l.b.d_2;
import l.b.k_2;
import l.b.p;

public interface MusicApi {



    /**
     * 获取热门歌曲列表
     */
    @d_2("/Musbox/popularSong")
    h_2<BaseResponse<List<MusicEntity>>> getPopularSongs(@p("language") String language,
                                                         @p("page") int page,
                                                         @p("pageSize") int pageSize,@p("resourcetype")int resourcetype);

    /**
     * 根据歌手id获取歌曲列表
     */
    @d_2("/Musbox/singerSong")
    h_2<BaseResponse<List<MusicEntity>>> getSingerSongs(@p("language") String language,
                                                        @p("singer_id") String id,
                                                        @p("page") int page,
                                                        @p("pageSize") int pageSize
          ,@p("resourcetype")int resourcetype);

    /**
     * 获取歌词
     */
    @k_2("/Musbox/getLrc")
    h_2<BaseResponse<LrcEntity>> getLrc(@p("id") String hash);

    /**
     * 歌曲反馈
     */
    @d_2("/Musbox/feedback_song")
    h_2<BaseResponse<String>> feedbackSong(@p("title") String title, @p("artist") String artist, @p("device") String device);


    @d_2("/Musbox/operationMus")
    h_2<BaseResponse<String>> operateSong(@p("id") String id, @p("type") int type);


    /**
     * 获取歌手列表
     */
    @d_2("/Musbox/singerList")
    h_2<BaseResponse<List<SingerBean>>> getSingerList(@p("language") String language,
                                                      @p("page") int page,
                                                      @p("pageSize") int pageSize,@p("resourcetype")int resourcetype);

    /**
     * 最新歌曲
     */
    @d_2("/Musbox/latestSong")
    h_2<BaseResponse<List<MusicEntity>>> getLatestSongs(@p("language") String language,
                                                        @p("page") int page,
                                                        @p("pageSize") int pageSize
           ,@p("resourcetype")int resourcetype);

    /**
     * 歌单列表
     */
    @d_2("/Musbox/songLists")
    h_2<BaseResponse<List<SongListEntity>>> getSongLists(@p("language") String language,
                                                         @p("page") int page,
                                                         @p("pageSize") int pageSize,@p("resourcetype")int resourcetype);


   //获取每日推荐
    @d_2("/Musbox/dailyAdvice")
    h_2<BaseResponse<List<MusicEntity>>> getDailyAdvice(@p("language")String language,
                                                        @p("page")int page,
                                                        @p("pageSize")int pageSize,@p("resourcetype")int resourcetype);


    //获取全球
    @d_2("/Musbox/globalList")
    h_2<BaseResponse<List<LeaderEntity>>>getGlobalList(@p("language")String language,@p("resourcetype")int resourcetype);


    //获取歌单歌曲
    @d_2("/Musbox/songCollection")
    h_2<BaseResponse<List<MusicEntity>>>getSongCollection(@p("id")String id,
                                                          @p("page")int page,@p("pageSize")int pageSize
          ,@p("resourcetype")int resourcetype);

    //搜索关键字
    @d_2("/Musbox/keyWords")
    h_2<BaseResponse<List<String>>> getKeyWords(@p("language")String language,@p("resourcetype")int resourcetype);

    //获取vkeyhost
    @k_2("/Musbox/getVkeyHost")
    h_2<BaseResponse<KeyEntity>>getVkeyHost();

    //搜索
    @d_2("/Musbox/query")
    h_2<BaseResponse<List<MusicEntity>>> search(@p("text") String language,@p("resourcetype")int resourcetype);

    //查找列表
    @d_2("/Musbox/firstPage")
    h_2<BaseResponse<FindEntity>> getFirstPage(@p("language") String language,@p("resourcetype")int resourcetype);

    //开屏广告
    @d_2("/Musbox/first")
    h_2<BaseResponse<ZAdEntity>> getFirstAd(@p("language") String language, @p("country")String country, @p("or_code")String or_code, @p("version")int version);



    //视频界面
    @d_2("/Musbox/videos")
    h_2<BaseResponse<List<MusicEntity>>>getVideos(@p("language") String language);

}
