// Stand-ins for the serializable models (and their serializers) of the library whose internals
// stand in src/main/java/serialization: only what the companions there name.
package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class Config

@Serializable
class Item

@Serializable
class Settings

@Serializable
class Token

object ConfigSerializer : KSerializer<Config> by Config.serializer()

object DelayKt : KSerializer<Item> by Item.serializer()

object SettingsSerializer : KSerializer<Settings> by Settings.serializer()

object HandlerTask : KSerializer<Token> by Token.serializer()
