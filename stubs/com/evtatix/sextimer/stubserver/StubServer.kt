/*
 * Stand-in for the app's server, which does not exist here: a small HTTP server (JDK + Gson) that
 * keeps accounts and time records in memory and computes the statistics from those records.
 * Run it alone with main (the port as its argument, 8080 without one), or in-process with
 * StubServer().start(), which takes a free local port.
 */
package com.evtatix.sextimer.stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.util.UUID

class StubServer(port: Int = 0) {
    /** What isFullVersionAvailable answers: false unless a test sets it. */
    @Volatile
    var fullVersionAvailable = false

    /** Whether the ads settings tell the app to show its banner. */
    @Volatile
    var showAdds = true

    private class Refused(val status: Int, message: String) : Exception(message)
    private class Account(val nick: String, val hash: String, val token: String)
    private class Record(val id: Long, val account: Account, val created: LocalDate, var seconds: Long = 0)

    private val gson = Gson()
    private val accounts = mutableMapOf<String, Account>()
    private val records = mutableListOf<Record>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    // Each period tells whether a record made on a day falls in it, seen from today.
    private val periods = linkedMapOf<String, (LocalDate, LocalDate) -> Boolean>(
        "day" to { day, today -> day == today },
        "week" to { day, today -> day.with(DayOfWeek.MONDAY) == today.with(DayOfWeek.MONDAY) },
        "month" to { day, today -> YearMonth.from(day) == YearMonth.from(today) },
        "year" to { day, today -> day.year == today.year },
        "ever" to { _, _ -> true }
    )

    val port: Int
        get() = http.address.port

    init {
        // A known nick gets its token back only with the same password hash; a new nick signs up.
        route("/auth") { exchange ->
            val request = gson.fromJson(InputStreamReader(exchange.requestBody, Charsets.UTF_8), JsonObject::class.java)
            val nick = request["nick"].asString
            val hash = request["password"].asString
            val account = accounts.getOrPut(nick) { Account(nick, hash, UUID.randomUUID().toString()) }
            if (account.hash != hash) throw Refused(403, "Wrong password for $nick")
            mapOf("nick" to account.nick, "token" to account.token)
        }
        route("/records") { exchange ->
            val record = Record(records.size + 1L, exchange.account(), LocalDate.now())
            records += record
            mapOf("recordId" to record.id)
        }
        route("/records/sync") { exchange ->
            val account = exchange.account()
            val id = exchange.query("recordId")?.toLong()
            val record = records.firstOrNull { it.id == id && it.account == account }
                ?: throw Refused(404, "No record $id of ${account.nick}")
            record.seconds = exchange.query("time")!!.toLong()
            mapOf("message" to "synced")
        }
        route("/statistics/my") { exchange ->
            val account = exchange.account()
            recordsPerPeriod().mapValues { (_, inPeriod) ->
                val mine = inPeriod.filter { it.account == account }
                mapOf("amount" to mine.size, "time" to mine.sumOf { it.seconds })
            }
        }
        route("/statistics/all") { exchange ->
            exchange.account()
            recordsPerPeriod().mapValues { (_, inPeriod) ->
                inPeriod.groupBy { it.account }
                    .map { (account, own) -> account.nick to own.sumOf { it.seconds } }
                    .sortedByDescending { it.second }
                    .take(3)
                    .map { (nick, time) -> mapOf("nick" to nick, "time" to time) }
            }
        }
        route("/full-version") { fullVersionAvailable }
        route("/adds-settings") { mapOf("show_adds" to showAdds) }
    }

    fun start(): StubServer {
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private fun recordsPerPeriod(): Map<String, List<Record>> {
        val today = LocalDate.now()
        return periods.mapValues { (_, within) -> records.filter { within(it.created, today) } }
    }

    private fun HttpExchange.query(name: String): String? =
        requestURI.rawQuery?.split("&")
            ?.map { it.split("=", limit = 2) }
            ?.firstOrNull { it[0] == name }
            ?.getOrNull(1)
            ?.let { URLDecoder.decode(it, "UTF-8") }

    private fun HttpExchange.account(): Account =
        accounts.values.firstOrNull { it.token == query("token") } ?: throw Refused(401, "Unknown token")

    // Requests are answered one at a time on the server's thread, so the lists need no locks.
    private fun route(path: String, answer: (HttpExchange) -> Any) {
        http.createContext(path) { exchange ->
            val (status, body) = try {
                200 to answer(exchange)
            } catch (e: Refused) {
                e.status to mapOf("message" to e.message)
            } catch (e: Exception) {
                400 to mapOf("message" to e.toString())
            }
            val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
            println("stand-in server: ${exchange.requestMethod} ${exchange.requestURI} -> $status ${String(bytes)}")
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }
}

fun main(args: Array<String>) {
    val server = StubServer(args.firstOrNull()?.toInt() ?: 8080).start()
    println("Stand-in server at http://localhost:${server.port}/")
}
