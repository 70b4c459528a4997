package lib.base.core.net.response;

/**
 * The old service's answer envelope's base: ResponseData adds State, Msg and Data.
 */
public class BaseResponse {
}
