/*
 * Supplies the networking and database objects that the component memoizes: an OkHttp client with
 * fixed timeouts, a Retrofit instance with RxJava2 call adapters and an AesGsonConverterFactory
 * converter, the MusicApi built from that Retrofit, and a greenDAO session on music.db.
 */
package app.di.module;

import android.database.sqlite.SQLiteDatabase;

import app.net.api.MusicApi;
import app.net.api.SearchBodyBuilder;
import app.net.convert.AesGsonConverterFactory;

import com.box.music.base.BaseApp;
import com.box.music.bean.greendao.DaoMaster;
import com.box.music.bean.greendao.DaoSession;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class AppModule {

    public BaseApp app;

    public AppModule(BaseApp app) {
        this.app = app;
    }

    public OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // The level is NONE, so the added interceptor writes no request or response output.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        loggingInterceptor.setLevel(level);

        // Connect, read and write each time out after 20 seconds.
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, TimeUnit.SECONDS);

        builder.addInterceptor(loggingInterceptor);

        return builder.build();
    }

    public OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    public SearchBodyBuilder provideSearchBodyBuilder() {
        return new SearchBodyBuilder();
    }

    public Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }


    public Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // The base URL comes from the musbox.url system property and falls back to the default
        // when the property is unset; the RxJava2 adapter lets MusicApi methods return RxJava2
        // types.
        return builder.baseUrl(System.getProperty("musbox.url", "http://www.service.example")).client(client).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(new AesGsonConverterFactory(new Gson())).build();
    }

    public DaoSession provideDaoSession() {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes;
        // getWritableDatabase opens or creates music.db on the calling thread.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(app, "music.db");
        SQLiteDatabase db = openHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);

        return daoMaster.newSession();
    }

    public MusicApi provideMusicApi(Retrofit retrofit) {
        return retrofit.create(MusicApi.class);
    }

}
