package app.di.module;

import android.database.sqlite.SQLiteDatabase;

import app.net.api.MusicApi;
import app.net.api.SearchBodyBuilder;
import app.net.convert.AesGsonConverterFactory;

import com.box.music.base.BaseApp;
import com.box.music.bean.greendao.DaoMaster;
import com.box.music.bean.greendao.DaoSession;
import com.google.gson.Gson;

import i.A;
import i.F;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import l.G;
import l.I;
import l.c_2;
import l.j_2;

import okhttp3.logging.HttpLoggingInterceptor;

public class AppModule {

    public BaseApp app;

    public AppModule(BaseApp app) {
        this.app = app;
    }

    /**
     * With Level.NONE the logging interceptor is attached but records nothing.
     */
    public F provideOkHttpClient(F.a_2 builder) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        loggingInterceptor.d = level;

        builder.a(20L, TimeUnit.SECONDS);
        builder.b(20L, TimeUnit.SECONDS);
        builder.c(20L, TimeUnit.SECONDS);

        builder.a(loggingInterceptor);

        return builder.a();
    }

    public F.a_2 provideOkHttpBuilder() {
        return new F.a_2();
    }

    public SearchBodyBuilder provideDownloadBuilder() {
        return new SearchBodyBuilder();
    }

    public G.a_2 provideRetrofitBuilder() {
        return new G.a_2();
    }


    public G provideRetrofit(G.a_2 builder, F client) {
        builder.a("http://www.service.example");
        builder.a(client);
        l.a.a.h_2 factory2 = new l.a.a.h_2(null, false);
        List<c_2.a_2> factories = builder.e;
        I.a(factory2, "factory == null");
        factories.add(factory2);

        AesGsonConverterFactory converterFactory = new AesGsonConverterFactory(new Gson());
        List<j_2.a_2> converterFactories = builder.d;
        I.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);

        // Assemble the Retrofit instance from the builder's settings
        if (builder.c_4 == null) {
            throw new IllegalStateException("Base URL required.");
        }
        // Uses a fresh default client only if the builder has none set.
        i.f_2.a_2 callFactory = builder.b == null ? new F(new F.a_2()) : builder.b;
        Executor callbackExecutor = builder.f == null ? builder.a.a() : builder.f;
        // Copies the builder's list, so later additions to the builder don't reach this instance.
        List<c_2.a_2> callAdapterList = new ArrayList<>(builder.e);
        callAdapterList.addAll(builder.a.a(callbackExecutor));
        // Capacity is one plus builder.d's size plus builder.a.c(); e.g. one converter and c() of
        // 1 give 3.
        List<j_2.a_2> converterList = new ArrayList<>(builder.a.c() + (builder.d.size() + 1));
        converterList.add(new l.a_2());
        converterList.addAll(builder.d);
        converterList.addAll(builder.a.b());
        A baseUrl = builder.c_4;
        // Both lists are wrapped unmodifiable, so the built instance cannot gain factories later.
        return new G(callFactory, baseUrl, Collections.unmodifiableList(converterList),
                Collections.unmodifiableList(callAdapterList), callbackExecutor, builder.g);
    }

    public DaoSession provideDaoSession() {
        // greenDAO's DevOpenHelper drops and recreates all tables on a schema version upgrade,
        // losing stored rows.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(app, "music.db");
        // Opens or creates music.db; throws SQLiteException if it cannot be opened for writing.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);

        return daoMaster.newSession();
    }

    public MusicApi provideMusicApi(G retrofit) {
        return retrofit.a(MusicApi.class);
    }

}
