/*
 * Converts tokens both ways between the model and the entity by copying only the token field.
 */
package app.mapping

import app.result2.Converter
import app.result2.Mapper
import auth.token.TokenModel
import token.TokenEntity

class TokenMapper: Mapper<TokenModel, TokenEntity>, Converter<TokenEntity, TokenModel> {
    override fun map(item: TokenModel): TokenEntity {
        return TokenEntity(
            token = item.token
        )
    }

    /**
     * Reverse of map, so convert(map(m)) keeps m's token.
     */
    override fun convert(item: TokenEntity): TokenModel {
        return TokenModel(
            token = item.token
        )
    }
}
