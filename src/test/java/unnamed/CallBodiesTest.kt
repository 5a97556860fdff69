/*
 * These tests check the JSON serializers of the call request and response bodies. Each body
 * survives an encode and decode, the encoded fields appear under their property names in
 * declaration order, and decoding fails when a field is missing.
 */
package unnamed

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CallBodiesTest {
    @Test
    fun bodiesRoundTripAndNeedEveryField() {
        val rates = Json.decodeFromString(RatesDtoSerializer.INSTANCE, Json.encodeToString(RatesDtoSerializer.INSTANCE, RatesDto(10, 30))) as RatesDto
        assertEquals(listOf(10, 30), listOf(rates.audio, rates.video))
        val body = Json.encodeToString(StartCallBodySerializer.INSTANCE, StartCallBody("c1", "video"))
        // Keys appear in declaration order, with no extra fields.
        assertEquals("{\"creatorId\":\"c1\",\"type\":\"video\"}", body)
        assertEquals("c1", (Json.decodeFromString(StartCallBodySerializer.INSTANCE, body) as StartCallBody).creatorId)
        // Each field is required; leaving out audio or creatorId throws MissingFieldException.
        assertThrows(MissingFieldException::class.java) { Json.decodeFromString(RatesDtoSerializer.INSTANCE, "{\"video\":30}") }
        assertThrows(MissingFieldException::class.java) { Json.decodeFromString(StartCallBodySerializer.INSTANCE, "{\"type\":\"audio\"}") }
    }
}
