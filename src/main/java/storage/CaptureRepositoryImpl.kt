package storage

import io.zalnotro.mobile.data.db.CaptureDao
import io.zalnotro.mobile.data.db.CaptureEntity
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import repository.CaptureRepository

/** [CaptureRepository] on the Room DAO, which the retry worker also uses directly. */
@Singleton
class CaptureRepositoryImpl @Inject constructor(val dao: CaptureDao) : CaptureRepository {
    override suspend fun save(capture: CaptureEntity) = dao.insert(capture)

    override suspend fun markRetry(id: String, error: String, nextAttemptAt: Instant) = dao.markRetry(id, error, nextAttemptAt)

    override fun observeAll() = dao.observeAll()
}
