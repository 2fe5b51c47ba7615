/*
 * Response model whose data type is fixed to Object, for untyped data.
 */
package dalvenix.tjtech.cc.core.net.model;

public class BaseResponse extends BaseResponseModel<Object> {
}
