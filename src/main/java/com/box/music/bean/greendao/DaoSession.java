/*
 * Holds one DAO per entity over a shared database, each with its own copy of the configuration
 * from DaoMaster. The constructor clones each config, sets up its identity scope, builds the DAO
 * on it and registers it under the entity class, so generic session calls such as insert(entity)
 * find the right DAO. clear() empties those per-session caches.
 */
package com.box.music.bean.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig joinMusicListDaoConfig;
    public final DaoConfig musicEntityDaoConfig;
    public final DaoConfig songListEntityDaoConfig;
    public final DaoConfig userEntityDaoConfig;

    public final JoinMusicListDao joinMusicListDao;
    public final MusicEntityDao musicEntityDao;
    public final SongListEntityDao songListEntityDao;
    public final UserEntityDao userEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity cache private to this session; a class absent from
        // daoConfigMap yields null here and the clone call throws.
        joinMusicListDaoConfig = daoConfigMap.get(JoinMusicListDao.class).clone();
        joinMusicListDaoConfig.initIdentityScope(type);

        musicEntityDaoConfig = daoConfigMap.get(MusicEntityDao.class).clone();
        musicEntityDaoConfig.initIdentityScope(type);

        songListEntityDaoConfig = daoConfigMap.get(SongListEntityDao.class).clone();
        songListEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        joinMusicListDao = new JoinMusicListDao(joinMusicListDaoConfig, this);
        musicEntityDao = new MusicEntityDao(musicEntityDaoConfig, this);
        songListEntityDao = new SongListEntityDao(songListEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        // Keys here are entity classes, whereas the config lookups above use DAO classes.
        registerDao(JoinMusicList.class, joinMusicListDao);
        registerDao(MusicEntity.class, musicEntityDao);
        registerDao(SongListEntity.class, songListEntityDao);
        registerDao(UserEntity.class, userEntityDao);
    }

    /**
     * After clearing, later loads read rows again from the database instead of returning cached
     * objects, which matters when rows were changed outside this session.
     */
    public void clear() {
        joinMusicListDaoConfig.clearIdentityScope();
        musicEntityDaoConfig.clearIdentityScope();
        songListEntityDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
    }

    public JoinMusicListDao getJoinMusicListDao() {
        return joinMusicListDao;
    }

    public MusicEntityDao getMusicEntityDao() {
        return musicEntityDao;
    }

    public SongListEntityDao getSongListEntityDao() {
        return songListEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

}
