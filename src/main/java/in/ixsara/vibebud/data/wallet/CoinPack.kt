package `in`.ixsara.vibebud.data.wallet

/** A pack of coins the store sells: its id, the coins it gives and its price in rupees. */
data class CoinPack(@JvmField val id: String, @JvmField val coins: Int, @JvmField val price: Int)
